/*
 * A student id and a new password for AccountApi.teacherUpdatePassword; the id is a String here,
 * while UserInfoVO.id is an int.
 */
package cn.melberix.android.account.bean;

/**
 * 老师修改学生密码的请求体.
 */
public class TeacherUpdatePasswordVO {

    private String student_id;
    private String password;

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
