/*
 * Callback for a picker: finish, reset, error, or a chosen hour.
 */
package app.listeners;

public interface PickerListener {
    void onFinished();

    void onSelected(int hour);

    void onReset();

    void onError();
}
