/*
 * Action whose perform forwards to the host's runSecondAction; the label goes to BaseAction.
 */
package nortania;

public final class SecondHostAction extends BaseAction{
    public final ActionHost host;

    public SecondHostAction(ActionHost host, String s)
    {
        super(s);
        this.host = host;
    }

    public final void perform()
    {
        host.runSecondAction();
    }
}
