package gui.program.services;

import com.ur.lang.Defense;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.swing.SwingUtil;
import com.ur.util.CollectionUtils;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;

import gui.installation.services.ProgramLookupService;
import gui.program.MotionDefining;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Updates the motion data of all motion defining nodes of a program, e.g.
 * when the installation is modified.
 */
@Singleton
public class MotionDataUpdateService
{
  /**
   * This field is static, so all instances share one slot. A request offered while another is
   * already waiting is dropped, which collapses bursts into a single update.
   */
  private static final BlockingQueue<ProgramRootNode> inboxSlotOfOne = new LinkedBlockingQueue<>(1);

  /**
   * @param eventManager Event manager used for listening to changes to the installation
   * @param programLookupService Service used for looking up the current program
   */
  @Inject
  public MotionDataUpdateService(EventManager eventManager, final ProgramLookupService programLookupService)
  {
    eventManager.addStrongListener(InstallationStateListener.class, new InstallationStateListener.Template()
    {
      @Override
      public void installationModified()
      {
        HMC.clearHMC();
        //If the program is loaded, enqueue the program root node to be updated again.
        ProgramRootNode program = programLookupService.getProgramRootNode();
        // With no program loaded, there is nothing to update.
        if (program != null)
        {
          requestUpdate(program);
          HMC.clearHMC();
          requestUpdate(program);
        }
      }
    });

    // A single daemon worker drains the slot until it is interrupted. Because it is a daemon
    // thread, it does not keep the JVM alive.
    Thread thread = new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        while (!Thread.currentThread().isInterrupted())
        {
          work();
        }
      }


    });
    thread.setDaemon(true);
    thread.setName("MotionDataUpdate - Service");
    thread.start();
  }

  /**
   * Rebuilds the execution flow graphs of the passed program tree and queues it so that
   * {@link gui.program.MotionDefining#setMotions()} is called on all its {@link gui.program.MotionDefining} nodes.
   */
  public void requestUpdate(ProgramRootNode programRootNodeToUpdate)
  {
    // Holds the root lock that the worker also takes around setMotions. All flow graphs are
    // cleared in preorder before any is set again.
    synchronized (programRootNodeToUpdate)
    {
      for (ProgramNode each : getPreorderedProgramNodes(programRootNodeToUpdate))
        each.clearExecutionFlowGraph();

      for (ProgramNode each : getPreorderedProgramNodes(programRootNodeToUpdate))
        each.setExecutionFlowGraph();
    }
    Defense.notNull(programRootNodeToUpdate);
    // A non-blocking offer: if an update is already queued, this request is dropped, but the
    // queued root will still be updated.
    inboxSlotOfOne.offer(programRootNodeToUpdate);
  }

  private void work()
  {
    try
    {
      ProgramRootNode programRootNodeToUpdate = inboxSlotOfOne.take();
      // Waits one second after taking a request. Requests arriving during that second can fill the
      // slot again, which triggers one more pass.
      Thread.sleep(1000);
      // While a program is loading, the taken request is discarded rather than re-queued.
      if (!ProgramRootNode.isProgramLoadingInProgress())
        updateMotions(programRootNodeToUpdate);
    }
    catch (InterruptedException e)
    {
      // Restores the interrupt flag so the run loop exits.
      Thread.currentThread().interrupt();
    }
    catch (Exception e)
    {
      // Any other failure is logged, and the loop keeps running.
      Log.error("", e);
    }
  }

  private void updateMotions(ProgramRootNode programRootNode)
  {
    // Waits until pending Swing events have been processed
    SwingUtil.invokeAndWait(new Runnable()
    {
      @Override
      public void run()
      {
      }
    });
    // Every motion is cleared before any is set. Each setMotions takes the root lock on its own,
    // so requestUpdate can run between nodes, and a failing node does not stop the rest.
    for (MotionDefining each : getPreorderedMotionDefiningNodes(programRootNode))
    {
      each.clearMotions();
    }

    for (MotionDefining each : getPreorderedMotionDefiningNodes(programRootNode))
    {
      try
      {
        synchronized (programRootNode)
        {
          each.setMotions();
        }
      }
      catch (Exception e)
      {
        Log.error("", e);
      }
    }
  }

  private List<ProgramNode> getPreorderedProgramNodes(ProgramRootNode programRootNode)
  {
    return CollectionUtils.filter(programRootNode.preorderEnumeration(), ProgramNode.class);
  }

  private List<MotionDefining> getPreorderedMotionDefiningNodes(ProgramRootNode programRootNode)
  {
    return CollectionUtils.filter(programRootNode.preorderEnumeration(), MotionDefining.class);
  }
}
