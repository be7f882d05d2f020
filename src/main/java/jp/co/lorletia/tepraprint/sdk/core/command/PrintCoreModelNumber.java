/*
 * Ties each supported printer to its model number. The numbers are not contiguous, so valueOf
 * searches all the constants instead of indexing into them.
 */
package jp.co.lorletia.tepraprint.sdk.core.command;

/**
 * Model numbers of the printers in TepraPrintProductInformation ("Model Number").
 */
public enum PrintCoreModelNumber {
	PrintCoreModelNumberSR5900P(4),
	PrintCoreModelNumberSR5500P(5),
	PrintCoreModelNumberSRR7900P(6),
	PrintCoreModelNumberSRMK1(7),
	PrintCoreModelNumberSR5900C(8),
	PrintCoreModelNumberSR5900GS(9),
	PrintCoreModelNumberSRR2500P(18),
	PrintCoreModelNumberSRMK2(19),
	PrintCoreModelNumberSRR5600P(1001),
	PrintCoreModelNumberSRR5600C(1101),
	PrintCoreModelNumberSRR5600GS(1201);

	private final int value;

	PrintCoreModelNumber(int value) {
		this.value = value;
	}

	public int getIntValue() {
		return value;
	}

	/** Null for a number not in the table. */
	public static PrintCoreModelNumber valueOf(int value) {
		// Example: 19 gives SRMK2, and 10 gives null.
		for (PrintCoreModelNumber m : values()) {
			if (m.value == value) {
				return m;
			}
		}
		return null;
	}
}
