package nortania;

/**
 * Menu action that forwards to the first action of its ActionHost.
 */
public final class ActionHost$1 extends BaseAction{
    public final ActionHost this$0;

    public ActionHost$1(ActionHost host, String s)
    {
        super(s);
        this$0 = host;
    }

    public final void perform()
    {
        this$0.runFirstAction();
    }
}
