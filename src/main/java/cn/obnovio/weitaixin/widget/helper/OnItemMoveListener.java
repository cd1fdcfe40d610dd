/*
 * Receives the adapter positions of a dragged item and of its target.
 */
package cn.obnovio.weitaixin.widget.helper;

public interface OnItemMoveListener {
	public void onItemMove(int src, int target);
}
