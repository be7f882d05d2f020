/*
 * Numbers the tape widths as the SDK reports them. These values differ from the TW status codes,
 * which getTapeWidthFromLWStatusTWCode translates; for example, TW 0x0B becomes 4mm, value 1.
 */
package jp.co.lorletia.tepraprint.sdk.core.command;

/**
 * Tape widths as the SDK reports them (StatusKeyTapeWidth, ParameterKeyTapeWidth).
 */
public enum PrintCoreTapeWidth {
	PrintCoreTapeWidthUnknown(-1),
	PrintCoreTapeWidthNone(0),
	PrintCoreTapeWidth4mm(1),
	PrintCoreTapeWidth6mm(2),
	PrintCoreTapeWidth9mm(3),
	PrintCoreTapeWidth12mm(4),
	PrintCoreTapeWidth18mm(5),
	PrintCoreTapeWidth24mm(6),
	PrintCoreTapeWidth36mm(7),
	/**
	 * 50 mm takes value 12, not the next number in the sequence.
	 */
	PrintCoreTapeWidth50mm(12);

	private final int value;

	PrintCoreTapeWidth(int value) {
		this.value = value;
	}

	public int getIntValue() {
		return value;
	}
}
