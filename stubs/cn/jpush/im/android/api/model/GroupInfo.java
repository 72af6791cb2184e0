/*
 * Holds a group parsed from server JSON. Name, description and avatar updates are sent
 * asynchronously. On a zero code, those three fields are refreshed from the server's reply, and
 * then the callback gets the code and message.
 */
package cn.jpush.im.android.api.model;

import android.util.Base64;

import cn.jpush.im.android.api.ImServer;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JMessage IM SDK's GroupInfo (not served): a group as the IM server holds it;
 * the updates go to the server.
 */
public class GroupInfo {

    private final long groupID;
    private String groupName;
    private String groupDescription;
    private String avatar;
    private final String groupOwner;
    private final List<GroupMemberInfo> members = new ArrayList<>();

    public GroupInfo(JSONObject json) {
        groupID = json.getLongValue("groupId");
        groupName = json.getString("name");
        groupDescription = json.getString("description");
        avatar = json.getString("avatar");
        groupOwner = json.getString("owner");
        for (Object member : json.getJSONArray("members")) {
            members.add(new GroupMemberInfo(new UserInfo((JSONObject) member)));
        }
    }

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getAvatar() {
        return avatar;
    }

    /** The owner's user name. */
    public String getGroupOwner() {
        return groupOwner;
    }

    public List<GroupMemberInfo> getGroupMemberInfos() {
        return members;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        ImServer.avatarBitmap(avatar, callback);
    }

    public void updateName(String name, BasicCallback callback) {
        update("name", name, callback);
    }

    public void updateDescription(String description, BasicCallback callback) {
        update("description", description, callback);
    }

    /** Uploads the image file as the group's avatar. */
    public void updateAvatar(File avatarFile, String format, BasicCallback callback) {
        try {
            update("avatar", Base64.encodeToString(Files.readAllBytes(avatarFile.toPath()), Base64.NO_WRAP), callback);
        } catch (Exception e) {
            callback.gotResult(871302, String.valueOf(e));
        }
    }

    private void update(final String field, String value, final BasicCallback callback) {
        ImServer.async("updateGroup", ImServer.params("groupId", groupID, field, value), new ImServer.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                if (reply.getIntValue("code") == 0) {
                    JSONObject group = reply.getJSONObject("data");
                    groupName = group.getString("name");
                    groupDescription = group.getString("description");
                    avatar = group.getString("avatar");
                }
                callback.gotResult(reply.getIntValue("code"), reply.getString("message"));
            }
        });
    }
}
