package nortania;

/**
 * Menu action that forwards to the third action of its ActionHost.
 */
public final class ActionHost$3 extends BaseAction{
    public final ActionHost this$0;

    public ActionHost$3(ActionHost host, String s)
    {
        super(s);
        this$0 = host;
    }

    public final void perform()
    {
        this$0.runThirdAction();
    }
}
