/*
 * Performing this action asks its host to run its third action.
 */
package nortania;

public final class ThirdHostAction extends BaseAction{
    public final ActionHost host;

    public ThirdHostAction(ActionHost host, String s)
    {
        super(s);
        this.host = host;
    }

    public final void perform()
    {
        host.runThirdAction();
    }
}
