package app.data;

/**
 * toString yields the dot-prefixed suffix, so values can be appended directly to file names.
 */
public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");
    
    public final String extension;

    FileExtension(String str) {
        this.extension = str;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
