package nortania;

/**
 * Outer host of the menu actions ActionHost$1..3: each of them forwards to one of the three
 * actions the host carries out.
 */
public abstract class ActionHost {

    public abstract void runFirstAction();

    public abstract void runSecondAction();

    public abstract void runThirdAction();
}
