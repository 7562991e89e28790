package model;

/**
 * Texts of a confirm dialog: ConfirmDialog shows the title, the message and, on its confirm
 * button, confirmText.
 */
public final class DeleteDialogData {
    /**
     * All three start as null, so set each one before handing the data to ConfirmDialog.
     */
    public String title;
    public String message;
    public String confirmText;
}
