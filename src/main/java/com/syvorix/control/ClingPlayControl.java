/*
 * Drives one UPnP renderer through Cling. Each action fetches the AVTransport or RenderingControl
 * service and the control point from ClingManager, runs the matching Cling callback, and turns its
 * success or failure into the caller's ControlCallback. Actions run asynchronously, so results
 * arrive in the callbacks rather than as return values. playNew chains stop, set URI and play so a
 * new item starts from a clean transport. The single shared instance also holds the last known
 * play state, which only setCurrentState changes.
 */
package com.syvorix.control;

import com.syvorix.control.callback.ControlCallback;
import com.syvorix.control.callback.ControlReceiveCallback;
import com.syvorix.entity.ClingPositionResponse;
import com.syvorix.entity.ClingResponse;
import com.syvorix.entity.ClingVolumeResponse;
import com.syvorix.service.manager.ClingManager;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.renderingcontrol.callback.GetVolume;
import org.fourthline.cling.support.renderingcontrol.callback.SetVolume;

/**
 * Sends play, pause, stop, seek and volume actions to the selected renderer.
 * Current state: 1 playing, 2 paused, 3 stopped (set by the screens from the renderer's events).
 */
public class ClingPlayControl {

    /**
     * Values for mCurrentState; the actions below never set them themselves.
     */
    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;

    /**
     * Created lazily on the first getInstance call and kept in this static field for the life of
     * the process.
     */
    private static ClingPlayControl INSTANCE = null;

    /**
     * Starts as STOP and changes only through setCurrentState, not when an action succeeds.
     */
    private int mCurrentState = STOP;

    private ClingPlayControl() {
    }

    /**
     * Synchronized so two threads calling at once cannot build two instances.
     */
    public static synchronized ClingPlayControl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ClingPlayControl();
        }
        return INSTANCE;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Stores any int as given.
     */
    public void setCurrentState(int currentState) {
        mCurrentState = currentState;
    }

    /**
     * Sends a new media url to the renderer and starts it: stop, set the url, then play.
     */
    public void playNew(final String url, final ControlCallback callback) {
        // Looked up once and handed down the chain, so stop, set URI and play all address the same
        // renderer even if the selection changes meanwhile.
        final Service avtService = ClingManager.getInstance().getAVTransportService();
        final ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        // With no renderer selected, the callback gets a failure response carrying only this
        // message.
        if (avtService == null || controlPoint == null) {
            fail(callback, null, "no renderer selected");
            return;
        }
        controlPoint.execute(new Stop(avtService) {
            @Override
            public void success(ActionInvocation invocation) {
                // Either stop outcome moves on; the caller's callback hears nothing until play
                // finishes or a later step fails.
                setUri(controlPoint, avtService, url, callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // A renderer without media refuses stop; the new url is set all the same.
                setUri(controlPoint, avtService, url, callback);
            }
        });
    }

    /**
     * Sends the URL with null metadata; success continues to play, which reads the services from
     * ClingManager again.
     */
    private void setUri(final ControlPoint controlPoint, final Service avtService, String url,
                        final ControlCallback callback) {
        controlPoint.execute(new SetAVTransportURI(avtService, url, null) {
            @Override
            public void success(ActionInvocation invocation) {
                play(callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // A refused URL ends the chain; play is not attempted.
                fail(callback, new ClingResponse(invocation, operation, defaultMsg), defaultMsg);
            }
        });
    }

    /**
     * Plays whatever URI the renderer already holds; success and failure each reach the callback,
     * and a null callback is allowed.
     */
    public void play(final ControlCallback callback) {
        Service avtService = ClingManager.getInstance().getAVTransportService();
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (avtService == null || controlPoint == null) {
            fail(callback, null, "no renderer selected");
            return;
        }
        controlPoint.execute(new Play(avtService) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg), defaultMsg);
            }
        });
    }

    /**
     * Pauses the current item; a null callback simply drops the outcome.
     */
    public void pause(final ControlCallback callback) {
        Service avtService = ClingManager.getInstance().getAVTransportService();
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (avtService == null || controlPoint == null) {
            fail(callback, null, "no renderer selected");
            return;
        }
        controlPoint.execute(new Pause(avtService) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg), defaultMsg);
            }
        });
    }

    /**
     * Unlike the stop inside playNew, a failed stop here is reported to the callback.
     */
    public void stop(final ControlCallback callback) {
        Service avtService = ClingManager.getInstance().getAVTransportService();
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (avtService == null || controlPoint == null) {
            fail(callback, null, "no renderer selected");
            return;
        }
        controlPoint.execute(new Stop(avtService) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg), defaultMsg);
            }
        });
    }

    /**
     * Seeks to a position given in milliseconds.
     */
    public void seek(int pos, final ControlCallback callback) {
        Service avtService = ClingManager.getInstance().getAVTransportService();
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (avtService == null || controlPoint == null) {
            fail(callback, null, "no renderer selected");
            return;
        }
        // The millisecond position is turned into the H:MM:SS target before Cling sends the seek.
        controlPoint.execute(new Seek(avtService, toTimeTarget(pos)) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg), defaultMsg);
            }
        });
    }

    /** Milliseconds as the "H:MM:SS" seek target UPnP takes. */
    static String toTimeTarget(long millis) {
        // Negative input clamps to zero and sub-second parts are dropped: 3723500 ms gives 3723 s,
        // formatted 1:02:03; 999 ms gives 0:00:00.
        long seconds = Math.max(0, millis) / 1000;
        // Locale.US keeps ASCII digits; hours are not capped, so 100 hours prints as 100:00:00.
        return String.format(java.util.Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Reports the renderer's current track position through receive, then success.
     */
    public void getPositionInfo(final ControlReceiveCallback callback) {
        Service avtService = ClingManager.getInstance().getAVTransportService();
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (avtService == null || controlPoint == null) {
            fail(callback, null, "no renderer selected");
            return;
        }
        // Cling's GetPositionInfo parses the reply in its success and hands the result to
        // received.
        controlPoint.execute(new GetPositionInfo(avtService) {
            @Override
            public void received(ActionInvocation invocation, PositionInfo positionInfo) {
                if (callback != null) {
                    callback.receive(new ClingPositionResponse(positionInfo));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                // super.success must run first: it builds the PositionInfo and calls received, so
                // the callback gets receive before success; dropping it would lose the position.
                super.success(invocation);
                if (callback != null) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg), defaultMsg);
            }
        });
    }

    public void setVolume(int volume, final ControlCallback callback) {
        Service rcService = ClingManager.getInstance().getRenderingControlService();
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (rcService == null || controlPoint == null) {
            fail(callback, null, "no renderer selected");
            return;
        }
        // Uses the RenderingControl service and passes the volume as given, with no range check
        // here.
        controlPoint.execute(new SetVolume(rcService, volume) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg), defaultMsg);
            }
        });
    }

    /**
     * Reads the renderer's volume; the value arrives in a ClingVolumeResponse through receive.
     */
    public void getVolume(final ControlReceiveCallback callback) {
        Service rcService = ClingManager.getInstance().getRenderingControlService();
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (rcService == null || controlPoint == null) {
            fail(callback, null, "no renderer selected");
            return;
        }
        controlPoint.execute(new GetVolume(rcService) {
            @Override
            public void received(ActionInvocation invocation, int currentVolume) {
                if (callback != null) {
                    callback.receive(new ClingVolumeResponse(currentVolume));
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                // As with position info, super.success reads the volume from the reply and calls
                // received first.
                super.success(invocation);
                if (callback != null) {
                    callback.success(new ClingResponse(invocation));
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                fail(callback, new ClingResponse(invocation, operation, defaultMsg), defaultMsg);
            }
        });
    }

    /**
     * ControlReceiveCallback callers pass through here too, so it must be a ControlCallback.
     * Without a Cling response, a placeholder with null invocation and operation carries the
     * message.
     */
    private static void fail(ControlCallback callback, ClingResponse response, String msg) {
        if (callback != null) {
            callback.fail(response != null ? response : new ClingResponse(null, null, msg));
        }
    }
}
