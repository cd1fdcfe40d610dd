/*
 * Holds the key name user_agent as a single shared constant.
 */
package cn.obnovio.weitaixin.constant;

public class SP {
    public static final String USER_AGENT = "user_agent";
}
