package unnamed;

/**
 * What a confirmation dialog acts on when confirmed (ConfirmDialogHost.handleConfirm). Each
 * dialog passes its own subclass.
 */
public class DialogPayload {
}
