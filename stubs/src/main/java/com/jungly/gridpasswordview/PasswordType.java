// Stand-in for GridPasswordView (com.jungly.gridpasswordview, not on Maven Central): the input type enum.
package com.jungly.gridpasswordview;

public enum PasswordType {
    NUMBER,
    TEXT,
    TEXTVISIBLE,
    TEXTWEB
}
