// Stand-in for the payment-password keypad library (com.xyzlf.custom.keyboardlib), not served
// by this registry: told of each change of the typed password, of the full password, and of a
// tap on "forgot password".
package com.xyzlf.custom.keyboardlib;

public interface IKeyboardListener {
    void onPasswordChange(String password);

    void onPasswordComplete(String password);

    void onForgetPwd();
}
