/*
 * Callbacks a view holder receives when a drag on it starts and ends.
 */
package cn.obnovio.weitaixin.widget.helper;

public interface OnDragVHListener {
	void onItemSelected();

	void onItemFinish();
}
