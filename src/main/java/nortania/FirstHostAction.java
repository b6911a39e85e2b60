/*
 * The action's text is s; perform only calls the host's runFirstAction.
 */
package nortania;

public final class FirstHostAction extends BaseAction{
    public final ActionHost host;

    public FirstHostAction(ActionHost host, String s)
    {
        super(s);
        this.host = host;
    }

    public final void perform()
    {
        host.runFirstAction();
    }
}
