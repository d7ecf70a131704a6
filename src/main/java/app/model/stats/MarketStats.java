/*
 * Mutable holder of one instrument's market statistics as public fields for prices, range, volume,
 * value, timing and precision, with no methods.
 */
package app.model.stats;

@SuppressWarnings({"CanBeFinal", "DefaultFileTemplate"})
public final class MarketStats
{
	public byte type;
	
	public int level;
	
	public int flags;
	
	public int bidPrice;
	
	public int askPrice;
	
	public long time;
	
	public long sequence;

	public byte marketType;

	public int basePrice;

	public int high;

	public int low;

	public long volume;

	public long value;

	public int precision;
}
