// Stand-in for the youyi UI kit (com.youyi.yyviewsdklibrary), which no registry serves.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
