package nortania;

public final class SetFlagAction extends BaseAction {
  private final FindAction owner;
  private final boolean flag;

  public SetFlagAction(FindAction owner, String text, boolean flag) {
    super(text);
    this.owner = owner;
    this.flag = flag;
    // Starts disabled; it stays unusable until something enables it.
    setEnabled(false);
  }

  public void perform() {
    // The first argument is always false; only the flag differs between instances.
    owner.applyCheckpoint(false, flag);
  }
}
