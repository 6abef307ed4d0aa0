/*
 * Receives showSnackbar's open and close events; both methods must be implemented.
 */
package com.alrilia.ylx.callback;

public interface OnSnackbarListener {
    void onOpen();

    void onClose();
}
