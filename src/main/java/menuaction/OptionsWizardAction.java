package menuaction;

/**
 * Page-menu entry: Options Wizard.
 */
public final class OptionsWizardAction {
}
