/*
 * Entry point: a first argument of "--xml" starts a CommandReader over standard input and output;
 * otherwise ProtocolCommander.launch runs.
 */
package portal.core.protocol.commander;

public class ProtocolCommanderLauncher
{
    public static void main(String[] asArgs)
            {
        if (asArgs.length > 0 && asArgs[0].equals("--xml"))
        {
            new CommandReader(System.in, System.out);
        }
        else
        {
            ProtocolCommander.launch();
        }
    }
}
