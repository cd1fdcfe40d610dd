/*
 * Package-private callback that receives three rotation angles, one per axis.
 */
package cn.obnovio.weitaixin.ui.askdoc.widget;

interface OnRotateListener {
    void onRotate(float xAngle, float yAngle, float zAngle);
}
