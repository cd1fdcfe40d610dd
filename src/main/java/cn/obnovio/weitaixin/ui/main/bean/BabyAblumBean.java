package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Baby album entry of the growth page (created locally as a placeholder row).
 */
public class BabyAblumBean implements Serializable {
}
