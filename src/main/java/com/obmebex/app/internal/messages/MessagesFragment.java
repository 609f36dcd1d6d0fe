/*
 * Lists the user's chats and shows one chat's history, with a field for a new message. Network
 * work runs in @Background methods, and view updates go back through @UiThread methods that are
 * dropped once the view is destroyed. Both picking a chat and sending go through send, which may
 * post a message and then always reloads the history.
 */
package com.obmebex.app.internal.messages;

import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.app.R;
import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.repositories.production.ProductionChatRepository;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/** The user's chats; a picked chat shows its messages and takes a new one. */
@EFragment(R.layout.fragment_messages)
public class MessagesFragment extends Fragment {

    @ViewById
    ListView chatList;

    @ViewById
    TextView history;

    @ViewById
    EditText messageField;

    private final ProductionChatRepository repository = new ProductionChatRepository();
    /**
     * chats matches the adapter's rows by index, which chatPicked relies on. chat stays null until
     * a row is picked, and sending does nothing before that.
     */
    private List<ChatTokenPayload> chats = new ArrayList<>();
    private ChatTokenPayload chat;

    @AfterViews
    @Background
    void loadChats() {
        showChats(repository.getChatsToken());
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    void showChats(List<ChatTokenPayload> chats) {
        // The list is stored before the adapter is built, so row n and chats.get(n) are the same
        // chat.
        this.chats = chats;
        List<String> names = new ArrayList<>();
        for (ChatTokenPayload chat : chats) {
            names.add(chat.name);
        }
        chatList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @ItemClick(R.id.chatList)
    void chatPicked(int position) {
        chat = chats.get(position);
        // A null message means load only, so picking a chat just shows its history.
        send(chat, null);
    }

    @Click(R.id.sendButton)
    void sendClicked() {
        if (chat != null) {
            send(chat, messageField.getText().toString());
            // The field is cleared at once, and keepMessage puts the text back if sending fails.
            messageField.setText("");
        }
    }

    /** Sends the message, if any, keeping it in the field when it fails, then loads the chat's messages again. */
    @Background
    void send(ChatTokenPayload chat, String message) {
        if (message != null && !repository.sendMessage(message, chat.chatId, chat.userId, chat.chatToken)) {
            keepMessage(message);
        }
        StringBuilder lines = new StringBuilder();
        for (UserMessage userMessage : repository.loadMessages(chat.chatId, chat.userId)) {
            // Lines from the other user get the chat's name and every other line gets the fixed
            // label Eu. For example, senderId equal to chat.userId with the text hi gives the
            // chat's name, then ": hi".
            lines.append(userMessage.senderId == chat.userId ? chat.name : "Eu")
                    .append(": ").append(userMessage.message).append('\n');
        }
        showHistory(lines.toString());
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    void showHistory(String lines) {
        history.setText(lines);
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    void keepMessage(String message) {
        messageField.setText(message);
        messageField.setError("Mensagem não enviada");
    }

}
