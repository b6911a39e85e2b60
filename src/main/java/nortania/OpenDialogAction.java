/*
 * Action that shows the registration dialog through the given Dialogs; the dialog model is created
 * on the first perform and reused afterwards, so its state carries over between openings.
 */
package nortania;

public final class OpenDialogAction extends BaseAction
{
	private final Dialogs listener;

	private DialogPanel model;

	public OpenDialogAction(Dialogs listener)
	{
		Checks.checkNotNull(listener);
		this.listener = listener;
		setName(RegisterTexts.registerTitle());
		setDescription(RegisterTexts.registerPrompt());
	}

	public final void perform()
	{
		if (model == null)
		{
			model = RegisterDialog.createRegistrationDialog();
		}
		listener.showResult(model);
	}
}
