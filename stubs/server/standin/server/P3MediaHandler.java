package standin.server;

/**
 * P3 video, audio and live. The content lists and detail these screens read are answered by
 * P2NewsHandler; this part's own endpoints (play addresses, playbills, live lists) go here.
 */
public class P3MediaHandler extends PartHandler {

    public P3MediaHandler(State state) {
        super(state);
    }

    @Override
    public void register(Routes r) {
    }
}
