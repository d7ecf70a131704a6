/*
 * Keeps the service subscriptions, a map from service id to parameter items, and turns them into
 * outgoing traffic. recordMessage updates that map from register and unregister messages and
 * appends each message to pendingEvents. buildServiceMap groups ids by pull period, and an
 * IntervalPull for one period sends a ServiceRequestBatch covering the subscribed ids of that
 * group. PushRequest and PullRequest turn a list of such messages into screen-callback messages or
 * HTTP batches, and a PushConnectedEvent replays the whole map. Replies go to ReferrerCallback,
 * ScreenerRequestHandler or MessageUtils.INSTANCE, depending on whether a request came from a
 * batch's primary, secondary or batch list.
 */
package app.message;

import android.util.Log;

import app.callback.ScreenCallback;
import app.event.PushConnectedEvent;
import app.status.RequestItem;
import app.streaming.ScreenerUpdateRequest;
import app.trading.CodeTables;
import app.trading.RequestType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class PushScheduler
	implements PushMessage
{

	/**
	 * Registering on pullBus is the last step, so every field is set before a bus event can reach
	 * onEventBackgroundThread.
	 */
	public PushScheduler(HttpClientHolder httpclientholder)
	{
		stats = PushStats.INSTANCE;
		servicesByInterval = new HashMap();
		subscriptions = new HashMap();
		executor = new ScheduledThreadPoolExecutor(1);
		pendingEvents = new ArrayList();
		closed = false;
		context = httpclientholder;
		httpclientholder.pullBus.register(this);
	}

	/**
	 * Inverts the intervals table for the ids at indices 0 to 30 of CodeTables.extendedCodeTable,
	 * so that table must hold at least 31 entries. Ids with no interval are skipped, and ids that
	 * share a period land in one set. For example, if ids 1 to 4 are listed, they all map to 5 and
	 * give 5 -> {1,2,3,4}. The old map is cleared first, so a rebuild does not keep stale groups.
	 */
	public final void buildServiceMap()
	{
		servicesByInterval.clear();
		for (int i = 0; i < 31; i++)
		{
			Byte byte0 = CodeTables.extendedCodeTable[i];
			if (!intervals.containsKey(byte0))
				continue;
			Integer integer = (Integer)intervals.get(CodeTables.extendedCodeTable[i]);
			if (!servicesByInterval.containsKey(integer))
				servicesByInterval.put(integer, new HashSet());
			((Set)servicesByInterval.get(integer)).add(CodeTables.extendedCodeTable[i]);
		}

	}

	/**
	 * Each request is enqueued asynchronously on the holder's current client. Its ReferrerCallback
	 * has this scheduler as target and parses the binary frames of the reply.
	 */
	public static void sendPulls(PushScheduler pushscheduler, ArrayList arraylist)
	{
		OkHttpClient httpclient = pushscheduler.context.currentClient();
		for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); httpclient.newCall((Request)iterator.next()).enqueue(new ReferrerCallback(pushscheduler)));
	}

	/**
	 * Same as sendPulls, but replies go to a ScreenerRequestHandler bound to this scheduler.
	 */
	public static void sendRequests(PushScheduler pushscheduler, ArrayList arraylist)
	{
		OkHttpClient httpclient = pushscheduler.context.currentClient();
		for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); httpclient.newCall((Request)iterator.next()).enqueue(new ScreenerRequestHandler(pushscheduler)));
	}

	/**
	 * The first purge drops cancelled tasks, the loop removes every task still queued, and the
	 * last purge clears any that were cancelled meanwhile. A task that is already running is not
	 * interrupted.
	 */
	public final synchronized void clearQueue()
	{
		executor.purge();
		ScheduledThreadPoolExecutor scheduledthreadpoolexecutor = executor;
		for (Iterator iterator = scheduledthreadpoolexecutor.getQueue().iterator(); iterator.hasNext(); scheduledthreadpoolexecutor.remove((Runnable)iterator.next()));
		executor.purge();
	}

	/**
	 * On connection, resends the current subscriptions for the 13 ids in CodeTables.codeTable as
	 * screen-callback messages. This happens only when apiService exists and is active; otherwise
	 * those messages are dropped. Subscriptions under id -1 are then sent through sendPushes
	 * whatever the callback's state.
	 */
	public void onEventBackgroundThread(PushConnectedEvent connectionevent)
	{
		ScreenerUpdateRequest screenerupdaterequest = new ScreenerUpdateRequest();
		for (int i = 0; i < 13; i++)
		{
			Byte byte0 = CodeTables.codeTable[i];
			byte byte1 = byte0.byteValue();
			Set set = (Set)subscriptions.get(byte0);
			if (set != null)
				screenerupdaterequest.add(byte1, set);
		}

		ArrayList arraylist = screenerupdaterequest.buildMessages();
		ScreenCallback screencallback = context.apiService;
		if (screencallback != null && screencallback.isActive())
			for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); screencallback.onMessage((String)iterator.next()));
		ServiceRequestBatch servicerequestbatch = buildPullRequest(this);
		Set set1 = (Set)subscriptions.get(Byte.valueOf((byte)-1));
		if (set1 != null)
		{
			servicerequestbatch.addEntries((byte)-1, set1);
			sendPushes(servicerequestbatch.buildBatchRequests());
		}
	}

	/**
	 * A RegisterService adds its parameters to the set for its id, creating the set if needed. An
	 * UnregisterRequest removes its parameters and drops the id once its set is empty, so a later
	 * lookup returns null rather than an empty set. Unregistering an unknown id changes nothing.
	 * Every message, of any ServiceIdHolder type, is appended to pendingEvents.
	 */
	public final void recordMessage(ServiceIdHolder serviceidholder)
	{
		HashMap map = subscriptions;
		if (serviceidholder instanceof RegisterService)
		{
			RegisterService registerservice = (RegisterService)serviceidholder;
			Set set = (Set)map.get(registerservice.getServiceId());
			if (set == null)
			{
				set = new HashSet();
				map.put(registerservice.getServiceId(), set);
			}
			set.addAll(registerservice.parameters);
		} else
		{
			if (serviceidholder instanceof UnregisterRequest)
			{
				UnregisterRequest unregisterrequest = (UnregisterRequest)serviceidholder;
				Set set = (Set)map.get(unregisterrequest.getServiceId());
				if (set != null)
				{
					set.removeAll(unregisterrequest.parameters);
					if (set.isEmpty())
					{
						map.remove(unregisterrequest.getServiceId());
					}
				}
			}
		}
		pendingEvents.add(serviceidholder);
	}

	/**
	 * Replies to these batch requests all go to the shared MessageUtils.INSTANCE callback.
	 */
	public final void sendPushes(ArrayList arraylist)
	{
		OkHttpClient httpclient = context.currentClient();
		for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); httpclient.newCall((Request)iterator.next()).enqueue(MessageUtils.INSTANCE));
	}

	/**
	 * Returns an empty batch whose three URLs are looked up in the holder's firmware table;
	 * callers add the entries.
	 */
	public static ServiceRequestBatch buildPullRequest(PushScheduler pushscheduler)
	{
		ServiceRequestBatch servicerequestbatch = new ServiceRequestBatch();
		HttpClientHolder httpclientholder = pushscheduler.context;
		RequestType requesttype = RequestType.BINARY_DATA_PROVIDER;
		servicerequestbatch.primaryUrl = httpclientholder.firmware.lookup(requesttype);
		servicerequestbatch.secondaryUrl = httpclientholder.firmware.lookup(RequestType.STRING_DATA_PROVIDER);
		servicerequestbatch.batchUrl = httpclientholder.firmware.lookup(RequestType.ORDER_PUSH_PROVIDER);
		return servicerequestbatch;
	}

	/**
	 * Maps a service id to its pull period, filled in the static block; buildServiceMap groups ids
	 * by these values.
	 */
	public static final HashMap intervals;
	/**
	 * Filled from CodeTables.codeTable; IntervalPull consults it to decide which ids to leave out
	 * of a pull.
	 */
	public static final HashSet allowedServices;
	/**
	 * For id 12, only items whose first value is one of these names are pulled.
	 */
	public static final HashSet marketDataKeys;
	private static final String TAG = "u";
	public final PushStats stats;
	public final HttpClientHolder context;
	/**
	 * Maps an interval to a set of service ids. It is empty until buildServiceMap runs, so
	 * IntervalPull sends nothing before then.
	 */
	public final HashMap servicesByInterval;
	/**
	 * Maps a service id to the parameter items currently subscribed, kept up to date by
	 * recordMessage.
	 */
	public final HashMap subscriptions;
	public final ScheduledThreadPoolExecutor executor;
	/**
	 * Holds every message given to recordMessage, in arrival order; this class only appends to it.
	 */
	public final ArrayList<ServiceIdHolder> pendingEvents;
	public boolean closed;
	public boolean started;
	
	static 
	{
		intervals = new HashMap();
		allowedServices = new HashSet();
		marketDataKeys = new HashSet();
		intervals.put(Byte.valueOf((byte)1), Integer.valueOf(5));
		intervals.put(Byte.valueOf((byte)2), Integer.valueOf(5));
		intervals.put(Byte.valueOf((byte)3), Integer.valueOf(5));
		intervals.put(Byte.valueOf((byte)4), Integer.valueOf(5));
		intervals.put(Byte.valueOf((byte)5), Integer.valueOf(15));
		intervals.put(Byte.valueOf((byte)0x21), Integer.valueOf(15));
		intervals.put(Byte.valueOf((byte)0xa), Integer.valueOf(60));
		intervals.put(Byte.valueOf((byte)0xb), Integer.valueOf(60));
		intervals.put(Byte.valueOf((byte)0xc), Integer.valueOf(300));
		intervals.put(Byte.valueOf((byte)0xd), Integer.valueOf(300));
		intervals.put(Byte.valueOf((byte)0x10), Integer.valueOf(180));
		intervals.put(Byte.valueOf((byte)0x12), Integer.valueOf(3600));
		intervals.put(Byte.valueOf((byte)0x15), Integer.valueOf(3600));
		intervals.put(Byte.valueOf((byte)0x19), Integer.valueOf(15));
		intervals.put(Byte.valueOf((byte)0x20), Integer.valueOf(180));
		intervals.put(Byte.valueOf((byte)0x1f), Integer.valueOf(15));
		Collections.addAll(allowedServices, CodeTables.codeTable);
		marketDataKeys.add(".most active value");
		marketDataKeys.add(".most active volume");
		marketDataKeys.add(".top gainer");
		marketDataKeys.add(".top loser");
		marketDataKeys.add(".top swing");
	}

	/**
	 * One Runnable per period; each run pulls every subscribed service grouped under that period.
	 */
	public final class IntervalPull
		implements Runnable
	{

		public IntervalPull(int interval)
		{
			this.interval = interval;
		}

		/**
		 * Exceptions are logged rather than rethrown. On a ScheduledThreadPoolExecutor, a thrown
		 * exception would cancel any further runs of a periodic task.
		 */
		@Override
		public final void run()
		{
			try
			{
				pullInterval();
			}
			catch (Exception exception)
			{
				Log.w(PushScheduler.TAG, (new StringBuilder("Unexpected Error: Interval Pull ")).append(interval).toString(), exception);
			}
		}

		/**
		 * Builds at most one batch per run, and creates it only on the first id that has a
		 * nonempty subscription set, so a period with nothing subscribed sends no requests. For
		 * example, with ids 12 and 13 in the group and both eligible, 13's whole set is added, but
		 * only those of 12's items whose first value is, say, ".top gainer" are added.
		 */
		public final void pullInterval()
		{
			Map map;
			Map map1;
			boolean flag;
			Set set;
			ServiceRequestBatch servicequestbatch;
			Iterator iterator;
			PushScheduler pushscheduler;
			// A period missing from servicesByInterval does nothing; before buildServiceMap has
			// run, that is every period.
			if (servicesByInterval.containsKey(Integer.valueOf(interval)))
			{
				servicequestbatch = null;
				map1 = servicesByInterval;
				map = subscriptions;
				Integer integer = Integer.valueOf(interval);
				set = (Set)map1.get(integer);
				pushscheduler = PushScheduler.this;
				flag = true;
				ScreenCallback screencallback = pushscheduler.context.apiService;
				// flag stays true only while apiService exists and reports itself active.
				if (screencallback == null || !screencallback.isActive())
				{
					flag = false;
				}
				iterator = set.iterator();
				while (iterator.hasNext()) 
				{
					Byte byte0 = (Byte)iterator.next();
					byte byte1 = byte0;
					// While the push connection is active, its services are not pulled
					if (!flag || !allowedServices.contains(Byte.valueOf(byte1)))
					{
						if (map.containsKey(Byte.valueOf(byte1)))
						{
							Set set1 = (Set)map.get(Byte.valueOf(byte1));
							if (!set1.isEmpty())
							{
								// The cast assumes each item's values is a String array. A
								// filtered set may be empty and is still added to the batch.
								if (((byte)12) == byte1)
								{
									HashSet hashset = new HashSet();
									Iterator iterator1 = set1.iterator();
									while (iterator1.hasNext()) 
									{
										RequestItem requestitem = (RequestItem)iterator1.next();
										if (marketDataKeys.contains(((String[])requestitem.values)[0]))
											hashset.add(requestitem);
									}
									if (servicequestbatch == null)
										servicequestbatch = buildPullRequest(pushscheduler);
									servicequestbatch.addEntries(byte1, hashset);
								} else
								{
									if (servicequestbatch == null)
										servicequestbatch = buildPullRequest(pushscheduler);
									servicequestbatch.addEntries(byte1, set1);
								}
							}
						}
					}
				}
				// The primary, secondary and batch lists are each sent only when nonempty, and
				// each goes to its own response handler.
				if (servicequestbatch != null)
				{
					ArrayList arraylist = servicequestbatch.buildPrimaryRequests();
					if (!arraylist.isEmpty())
						sendPulls(pushscheduler, arraylist);
					ArrayList arraylist1 = servicequestbatch.buildSecondaryRequests();
					if (!arraylist1.isEmpty())
						sendRequests(pushscheduler, arraylist1);
					ArrayList arraylist2 = servicequestbatch.buildBatchRequests();
					if (!arraylist2.isEmpty())
						pushscheduler.sendPushes(arraylist2);
				}
			}
		}

		public final int interval;
	}

	/**
	 * Turns a list of queued messages into screen-callback messages, built once in the constructor
	 * and delivered when run executes.
	 */
	public final class PushRequest
		implements Runnable
	{

		/**
		 * Register parameters go through add. Unregister parameters are written straight into the
		 * request's entries map under their id, with the set created if absent.
		 */
		public PushRequest(ArrayList arraylist)
		{
			ScreenerUpdateRequest screenerupdaterequest = new ScreenerUpdateRequest();
			for (Iterator iterator = arraylist.iterator(); iterator.hasNext();)
			{
				ServiceIdHolder serviceidholder = (ServiceIdHolder)iterator.next();
				if (serviceidholder instanceof RegisterService)
				{
					RegisterService registerservice = (RegisterService)serviceidholder;
					screenerupdaterequest.add(registerservice.serviceId, registerservice.parameters);
				} else
				if (serviceidholder instanceof UnregisterRequest)
				{
					UnregisterRequest unregisterrequest = (UnregisterRequest)serviceidholder;
					byte byte0 = unregisterrequest.serviceID;
					HashSet hashset = unregisterrequest.parameters;
					HashMap hashmap = (HashMap)screenerupdaterequest.entries;
					Set set = (Set)hashmap.get(Byte.valueOf(byte0));
					if (set == null)
					{
						set = new HashSet();
						hashmap.put(Byte.valueOf(byte0), set);
					}
					set.addAll(hashset);
				}
			}
			messages = screenerupdaterequest.buildMessages();
		}

		/**
		 * Messages are delivered only if apiService is active at run time; otherwise they are
		 * discarded and not retried.
		 */
		@Override
		public final void run()
		{
			ArrayList arraylist = messages;
			try
			{
				arraylist.size();
				ScreenCallback screencallback = context.apiService;
				if (screencallback != null && screencallback.isActive())
					for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); screencallback.onMessage((String)iterator.next()));
			}
			catch (Exception exception1)
			{
				Log.w(PushScheduler.TAG, "Unexpected Error: Push Request", exception1);
			}
		}

		public final ArrayList messages;
	}

	/**
	 * Turns queued messages into a ServiceRequestBatch. Register parameters go through addEntries;
	 * unregister parameters are placed into the batch's regularGroups.
	 */
	public final class PullRequest
		implements Runnable
	{

		/**
		 * If building the primary list throws, nothing is sent. If a later step throws, requests
		 * already enqueued stay enqueued.
		 */
		@Override
		public final void run()
		{
			ServiceRequestBatch servicerequestbatch = request;
			ArrayList arraylist;
			boolean flag;
			try
			{
				arraylist = servicerequestbatch.buildPrimaryRequests();
				flag = arraylist.isEmpty();
			}
			catch (Exception exception1)
			{
				Log.w(PushScheduler.TAG, "Unexpected Error: Pull Request", exception1);
				return;
			}
			PushScheduler pushscheduler = PushScheduler.this;
			ArrayList arraylist1;
			ArrayList arraylist2;
			try
			{
				if (!flag)
					sendPulls(pushscheduler, arraylist);
				arraylist1 = servicerequestbatch.buildSecondaryRequests();
				if (!arraylist1.isEmpty())
					sendRequests(pushscheduler, arraylist1);
				arraylist2 = servicerequestbatch.buildBatchRequests();
				if (!arraylist2.isEmpty())
					pushscheduler.sendPushes(arraylist2);
				return;
			}
			catch (Exception exception)
			{
				Log.w(PushScheduler.TAG, "Unexpected Error: Pull Request", exception);
			}
		}

		public final ServiceRequestBatch request = new ServiceRequestBatch();

		/**
		 * The URLs are looked up the same way as in buildPullRequest.
		 */
		public PullRequest(List list)
		{
			request.primaryUrl = context.firmware.lookup(RequestType.BINARY_DATA_PROVIDER);
			request.secondaryUrl = context.firmware.lookup(RequestType.STRING_DATA_PROVIDER);
			request.batchUrl = context.firmware.lookup(RequestType.ORDER_PUSH_PROVIDER);
			Iterator iterator = list.iterator();
			do
			{
				if (!iterator.hasNext())
					return;
				ServiceIdHolder serviceidholder = (ServiceIdHolder)iterator.next();
				if (serviceidholder instanceof RegisterService)
				{
					RegisterService registerservice = (RegisterService)serviceidholder;
					request.addEntries(registerservice.serviceId, registerservice.parameters);
				} else
				if (serviceidholder instanceof UnregisterRequest)
				{
					UnregisterRequest unregisterrequest = (UnregisterRequest)serviceidholder;
					byte byte0 = unregisterrequest.serviceID;
					HashSet hashset = unregisterrequest.parameters;
					ArrayList arraylist = request.regularGroups;
					// Only batch services take the parameters; they go into the first batch that accepts them
					nextItem:
					for (Iterator iterator1 = hashset.iterator(); iterator1.hasNext();)
					{
						RequestItem requestitem = (RequestItem)iterator1.next();
						// Ids found in immediateTypes or deferredTypes skip every item.
						if (ServiceRequestBatch.immediateTypes.containsKey(Byte.valueOf(byte0)) || ServiceRequestBatch.deferredTypes.containsKey(Byte.valueOf(byte0)))
							continue;
						HashMap hashmap = ServiceRequestBatch.forcedTypes;
						if (hashmap.containsKey(Byte.valueOf(byte0)))
						{
							// With a true flag, any existing group takes the item, so it lands in
							// the first group. With false, only a group whose set for this id is
							// still empty takes it, which spreads items one per group. For
							// example, with flag false and two groups that already hold an item
							// for this id, a third item creates a new group.
							boolean flag = ((Boolean)hashmap.get(Byte.valueOf(byte0))).booleanValue();
							for (Iterator iterator2 = arraylist.iterator(); iterator2.hasNext();)
							{
								Map map = (Map)iterator2.next();
								Set set = (Set)map.get(Byte.valueOf(byte0));
								// A group passed over keeps the empty set created here for this
								// id.
								if (set == null)
								{
									set = new HashSet();
									map.put(Byte.valueOf(byte0), set);
								}
								if (flag)
								{
									set.add(requestitem);
									continue nextItem;
								}
								if (set.isEmpty())
								{
									set.add(requestitem);
									continue nextItem;
								}
							}
							HashMap hashmap1 = new HashMap();
							HashSet hashset1 = new HashSet();
							hashset1.add(requestitem);
							hashmap1.put(Byte.valueOf(byte0), hashset1);
							arraylist.add(hashmap1);
							continue;
						}
						// An id found in none of the tables throws, which aborts construction. An
						// id listed only in optionalTypes is skipped.
						if (!ServiceRequestBatch.optionalTypes.containsKey(Byte.valueOf(byte0)))
						{
							Log.e("h", (new StringBuilder("Invalid serviceID ")).append((int)byte0).toString());
							throw new IllegalStateException(androidx.datastore.preferences.protobuf.TextAndMath.withPrefix(byte0, "Invalid serviceID: "));
						}
					}
				}
			} while (true);
		}
	}


}
