package di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object NotificationsModule {

    /**
     * Built once when this object is first accessed; every definition in ModuleConfig is
     * registered then.
     */
    val module: Module =
        org.koin.dsl.module(moduleDeclaration = ModuleConfig)

    internal object ModuleConfig : Function1<Module, Unit> {
        override fun invoke(p1: Module) {
            // The repository is a plain factory; the view models are registered through the ViewModel DSL
            p1.factory(definition = ContextServiceFactory)
            p1.viewModel(definition = MainShopViewModelFactory)
            p1.viewModel(definition = ShopCategoriesViewModelFactory)
            p1.viewModel(definition = ShopProductViewModelFactory)
            p1.viewModel(definition = ShopOverviewViewModelFactory)
        }
    }
}
