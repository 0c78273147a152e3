/*
 * Asks a terminal for its connected hosts one index at a time, turns each address into a host name
 * and returns them as an indented text block. listConnectedHosts runs a loop of GET transactions
 * over the shared TerminalConnection and passes the collected addresses to resolveHostNames. It
 * then sorts the names and hands them to formatHostList, which needs that sort to group repeated
 * names.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import syviza.definition.AttributeIds;

public final class ConnectedHostList
{
	private TerminalConnection connection;

	public ConnectedHostList(TerminalConnection connection)
	{
		this.connection = connection;
	}

	public final String listConnectedHosts()
	{
		// Collects addresses of hosts one at a time; each round asks for the next index until the
		// terminal reports end of list or a round fails.
		final List hostList = new ArrayList();
		int offset = 0;
		while (true) {
			// Indices start at 1.
			offset++;
			Transaction hostTransaction = new Transaction();
			// Each request carries the running index as an octet-string attribute for the
			// connected-hosts id in the primary context.
			hostTransaction.add(new OctetStringAttribute(
					ContextIdentifier.PRIMARY,
					AttributeIds.CONNECTED_HOSTS,
					offset));

			// The reply replaces the request in the same variable and may be null, which the
			// checks below report as no response.
			hostTransaction =
					this.connection.sendAndWait(
							hostTransaction,
							RequestFlags.of(GetRequestType.GET),
							30000);

			System.out.println(
					"ConnectedHostList::getListOfConnectedHosts "
							+ hostTransaction);

			// status 33 marks the end of the host list
			final boolean endOfList =
					(hostTransaction != null
							&& hostTransaction.isStatusSet(33));
			if (endOfList) {
				System.out
						.println("ConnectedHostList::getListOfConnectedHosts end of list");
				break;
			}

			// A missing reply or a finished reply without the end marker is logged and ends the
			// loop, keeping the hosts collected so far.
			if (hostTransaction == null
					|| (hostTransaction.isFinished()
					&& !hostTransaction.isStatusSet(33))) {
				System.out.println("Error while receiving client information: "
						+ (hostTransaction == null
								? "no response"
								: hostTransaction.getStatus().getDescription())
						+ ". Stopping.");
				break;
			}

			// The first entry of the reply is read as the host's address bytes.
			final OctetStringAttribute ipAttr =
					(OctetStringAttribute) hostTransaction.toEntryArray()[0];
			final IpAddress clientAddress =
					IpAddress.fromBytes(ipAttr.getBytes());

			if(!clientAddress.toString().equals("0.0.0.0"))
			hostList.add(clientAddress);
		}

		final IpAddress[] clientAddressArr = (IpAddress[]) hostList
				.toArray(new IpAddress[hostList.size()]);
		final String[] clientNameArr = resolveHostNames(clientAddressArr);
		// Sorting puts equal names next to each other, which formatHostList needs to count
		// repeats.
		Arrays.sort(clientNameArr);

		return formatHostList(clientNameArr);
	}

	/**
	 * Walks runs of equal adjacent names: {a, a, b} gives a newline and indented line "a - 2
	 * connections", then one for "b". An empty array gives an empty string.
	 */
	private static String formatHostList(final String[] clientNameArr)
	{
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < clientNameArr.length; ) {
			final String hostname = clientNameArr[i];
			int count = 1;
			while (i + count < clientNameArr.length
					&& hostname.equals(clientNameArr[i + count])) {
				++count;
			}

			sb.append("\n        ");
			sb.append(hostname);
			if (count > 1) {
				sb.append(" - ");
				sb.append(count);
				sb.append(" connections");
			}

			i += count;
		}
		return sb.toString();
	}

	/**
	 * When the InetAddress lookup throws UnknownHostException, the address text is kept instead,
	 * so there is still one entry per input address.
	 */
	private static String[] resolveHostNames(final IpAddress[] clientAddressArr)
	{
		final String[] clientNameArr = new String[clientAddressArr.length];
		for (int i = 0; i < clientAddressArr.length; ++i) {
			final IpAddress ip = clientAddressArr[i];

			try {
				clientNameArr[i] = InetAddress.getByName(ip.toString())
						.getHostName();
			}
			catch (UnknownHostException e) {
				clientNameArr[i] = ip.toString();
				e.printStackTrace();
			}
		}
		return clientNameArr;
	}
}
