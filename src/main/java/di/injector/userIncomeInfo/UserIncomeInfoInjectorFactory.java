package di.injector.userIncomeInfo;

/**
 * The injector of the income details screen for the subcomponent {@code T}, set on its screen.
 */
public interface UserIncomeInfoInjectorFactory<T> {
}
