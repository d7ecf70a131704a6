package app.sense.action;

import app.barcode.AztecBarcodeWriter;
import app.message.ResultHandler;

/**
 * The context required to send action to the server.
 */
public final class ActionContext
{
	/**
	 * The response handler.
	 */
	public ResultHandler config;
	
	/**
	 * Set once by ActionDispatcher.getInstance to a new AztecBarcodeWriter.
	 */
	public AztecBarcodeWriter settings;
	
	/**
	 * The analytics client.
	 */
	public ActionClient client;
}
