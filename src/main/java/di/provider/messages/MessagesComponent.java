package di.provider.messages;

import ir.mimelin.android.ui.messages.view.MessagesFragment;

public interface MessagesComponent extends f.a.b<MessagesFragment> {
    /**
     * The Builder's type argument must stay MessagesFragment, the same as the component.
     */
    interface Builder extends f.a.b.a<MessagesFragment> {

    }
}
