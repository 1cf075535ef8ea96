// Stand-in for the Tencent QQ open SDK's user-info request (UserInfo).
package qquser;

import qqauth.TokenInfo;
import qqrequest.BaseApiRequest;

public class QQUserInfoRequest extends BaseApiRequest {
    public QQUserInfoRequest(TokenInfo token) {
        super(token);
    }
}
