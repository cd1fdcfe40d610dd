// Stand-in for GridPasswordView (com.jungly.gridpasswordview, not on Maven Central): the listener interface the app's own password view uses.
package com.jungly.gridpasswordview;

/** Holder of the password-change callback; the app draws its own password grid. */
public class GridPasswordView {

    private GridPasswordView() {
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
