/*
 * Operations a grid-style password input exposes: setting, reading and clearing the password,
 * switching type and visibility, and change listening.
 */
package cn.obnovio.weitaixin.widget;

import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.PasswordType;

interface PasswordView {
    void setPassword(String password);

    void setPasswordType(PasswordType type);

    void clearPassword();

    void setPasswordVisibility(boolean visible);

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

    void togglePasswordVisibility();

    String getPassWord();
}
