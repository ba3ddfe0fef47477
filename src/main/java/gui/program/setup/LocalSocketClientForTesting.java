/*
 * Test helper that listens on a free local port and accepts one connection on a daemon thread.
 * Each received line is appended to a shared input string, joined by newlines. getInput returns
 * that text and clears it, and getBlockingInput first polls until non-blank text arrives or the
 * time runs out. The constructor sets ControllerSocket's HMC wait time to 100 and dispose sets it
 * to -1, so dispose must be called after use.
 */
package gui.program.setup;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.util.Waiting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public class LocalSocketClientForTesting
{
  private final ServerSocket socket;
  private volatile Socket toClient;
  private BufferedReader bufferedReader;
  private volatile String input = "";
  private final ThreadExtension serverThread;

  public LocalSocketClientForTesting() throws IOException
  {
    // Port 0 lets the system pick a free port, and getPort reports which one it picked.
    socket = new ServerSocket(0);

    serverThread = new ThreadExtension();

    ControllerSocket.setHMCWaitTime(100);
  }

  public int getPort()
  {
    return socket.getLocalPort();
  }

  /**
   * Locks the same monitor as the reader thread's append, so no line is lost between the read and
   * the reset.
   */
  public synchronized String getInput() throws IOException
  {
    String result = input;
    input = "";
    return result;
  }

  public String getBlockingInput(int millisToWait) throws Exception
  {
    System.out.println("Waiting to receive input from ControllerSocket");

    if (waitForInputFromControllerSocket(millisToWait))
    {
      return getInput();
    }
    else
    {
      System.out.println("    : FAILED to receive input from ControllerSocket");

      throw new Exception("Failed to recieve input");
    }
  }

  public boolean waitForInputFromControllerSocket(int millisToWait)
  {
    return Waiting.until(new Waiting.ItHappens()
    {
      @Override
      public boolean itHappened()
      {
        // input is volatile and is read without the lock; whitespace-only text counts as no input.
        return !StringUtils.isNullOrOnlyWhitespace(input);
      }
    }, millisToWait, TimeUnit.MILLISECONDS);
  }

  public void dispose()
  {
    try
    {
      socket.close();
      Socket client = toClient;
      if (client != null)
      {
        client.close();
      }
    }
    catch (IOException e)
    {
      //Don't want to throw cleanup code.
    }

    // An interrupt does not unblock accept or readLine; closing the sockets above makes them
    // throw, which ends the thread.
    serverThread.interrupt();

    ControllerSocket.setHMCWaitTime(-1);
  }

  private final class ThreadExtension extends Thread
  {
    private ThreadExtension()
    {
      setDaemon(true);
      // The thread starts itself here, so the server is listening as soon as the constructor
      // returns.
      start();
    }

    @Override
    public void run()
    {
      String line;
      try
      {
        // Only one client is accepted; once it disconnects, readLine returns null and the thread
        // ends.
        toClient = socket.accept();
        Reader reader = new InputStreamReader(toClient.getInputStream());
        bufferedReader = new BufferedReader(reader);
        while ((line = bufferedReader.readLine()) != null)
        {
          synchronized (LocalSocketClientForTesting.this)
          {
            // For example, receiving "a" and then "b" gives "a\nb".
            if (!input.isEmpty())
            {
              input = input + "\n";
            }
            input = input + line;
          }
        }
      }
      catch (IOException e)
      {
        // The "Socket closed" error raised by dispose is expected and is not printed.
        if(!e.getMessage().contains("Socket closed"))
        {
          e.printStackTrace();
        }
      }
    }

  }
}
