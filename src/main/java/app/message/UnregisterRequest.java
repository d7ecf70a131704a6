/*
 * A message naming a service id and the parameter items to drop from it;
 * PushScheduler.recordMessage removes these items from its subscription set for that id.
 */
package app.message;

import java.util.HashSet;

public final class UnregisterRequest
	implements ServiceIdHolder
{

	public UnregisterRequest()
	{
		parameters = new HashSet();
	}

	@Override
	public final Byte getServiceId()
	{
		return Byte.valueOf(serviceID);
	}

	@Override
	public final String toString()
	{
		return (new StringBuilder("UnregisterService{serviceID=")).append(serviceID).append(", parameters=").append(parameters).append('}').toString();
	}

	public byte serviceID;
	public final HashSet parameters;
}
