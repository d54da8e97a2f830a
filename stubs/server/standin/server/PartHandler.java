package standin.server;

/** One part of JOBS.md: its endpoints, registered on the shared route table. */
public abstract class PartHandler {
    protected final State state;

    protected PartHandler(State state) {
        this.state = state;
    }

    public abstract void register(Routes routes);
}
