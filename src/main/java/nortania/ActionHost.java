package nortania;

/**
 * Outer host of the menu actions FirstHostAction, SecondHostAction and ThirdHostAction: each of
 * them forwards to one of the three actions the host carries out.
 */
public abstract class ActionHost {

    /**
     * Each method is the target of one host action; the host decides what it does.
     */
    public abstract void runFirstAction();

    public abstract void runSecondAction();

    public abstract void runThirdAction();
}
