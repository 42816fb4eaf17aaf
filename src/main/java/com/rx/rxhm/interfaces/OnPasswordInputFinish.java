/*
 * Parameterless callback; implementers receive no data about what was entered.
 */
package com.rx.rxhm.interfaces;

public interface OnPasswordInputFinish {

	void inputFinish();
}
