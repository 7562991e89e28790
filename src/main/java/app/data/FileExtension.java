/*
 * Lists the two cache file kinds, each carrying the suffix added to cache names.
 */
package app.data;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");
    
    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
