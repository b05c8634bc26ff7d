package di.injector.userIncomeInfo;

/**
 * Builds the injector of the income details screen for {@code T}; its module binds it as that injector.
 */
public interface UserIncomeInfoInjectorBuilder<T> {
}
