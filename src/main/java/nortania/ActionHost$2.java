package nortania;

/**
 * Menu action that forwards to the second action of its ActionHost.
 */
public final class ActionHost$2 extends BaseAction{
    public final ActionHost this$0;

    public ActionHost$2(ActionHost host, String s)
    {
        super(s);
        this$0 = host;
    }

    public final void perform()
    {
        this$0.runSecondAction();
    }
}
