/*
 * Stands in for an order record of the pay gateway (billing service of the pay SDK com.torsazo):
 * one payment request as the SDK posted it, and whether it is paid.
 */
package paygate;

import java.util.Map;

public final class PayOrder {
	public static final String UNPAID = "UNPAID";
	public static final String PAID = "PAID";

	public final String requestId;
	/** Every form field the SDK posted (decoded as GBK), terminalInfo/flag/appVersion included. */
	public final Map<String, String> params;
	/** The sdkVersion header of the request. */
	public final String sdkVersion;
	public volatile String status = UNPAID;

	PayOrder(String requestId, Map<String, String> params, String sdkVersion) {
		this.requestId = requestId;
		this.params = params;
		this.sdkVersion = sdkVersion;
	}
}
