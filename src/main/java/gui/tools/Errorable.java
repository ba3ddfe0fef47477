package gui.tools;

import java.util.ArrayList;
import java.util.List;

public interface Errorable {
    enum Status {Error, Warning, OK};
    
    interface StatusListener {
        void statusChanged(Status newStatus);
    }
    
    /** Get the current status of the object. */
    Status getStatus();
    
    /** When the status of the object changes, the object should notify all
        the status listeners by calling their method statusChanged. This 
        method should be used to register listeners. */
    void addStatusListener(StatusListener l);
    /** This method should be used to remove listeners from the list of 
        listeners. */
    void removeStatusListener(StatusListener l);
    
    /**
     * Reports the worst status among the contained Errorables and relays every change of theirs to
     * its own listeners.
     */
    public static class CompositeErrorable implements Errorable, StatusListener {

        private List<StatusListener> listeners = new ArrayList<StatusListener>();
        private List<Errorable> containedErrorables = new ArrayList<Errorable>();
        
        /** Add an Errorable to this. The status of this is decided by the status 
            of the contained Errorables. It is the lowest status of all contained
            Errorables. */
        public void add(Errorable erroable){
            // Adding the same Errorable twice is ignored, so this is registered as its listener
            // only once.
            if (containedErrorables.contains(erroable) == false) {
                erroable.addStatusListener(this);
                containedErrorables.add(erroable);
            }
        }
        
        @Override
        public Status getStatus() {
            // An empty composite is OK. Error ends the loop because nothing ranks lower, while a
            // Warning can still be replaced by a later Error; for example OK, Warning, OK gives
            // Warning.
            Status combinedStatus = Status.OK;
            for (Errorable each : containedErrorables) {
                if (each.getStatus() == Status.Error) {
                    combinedStatus = Status.Error;
                    break;
                } 
                else if (each.getStatus() == Status.Warning) {
                    combinedStatus = Status.Warning;
                }
            }
            return combinedStatus;
        }

        @Override
        public void addStatusListener(StatusListener l) {
            if (listeners.contains(l) == false) {
                listeners.add(l);
            }
        }
        
        @Override
        public void removeStatusListener(StatusListener l) {
            listeners.remove(l);
        }

        @Override
        public void statusChanged(Status newStatus) {
            // The child's reported status is ignored and all children are checked again, so one
            // child turning OK cannot hide another child's Error. Listeners are called even when
            // the combined status has not changed.
            Status combinedStatus = getStatus();
            for (StatusListener each : listeners) {
                each.statusChanged(combinedStatus);
            }
        }        
    }
    
}
