/*
 * Collects request parameters in a mutable name-to-value map and turns it into the JSON body that
 * the HTTP helpers post. The action constructors preset Command, Action and ActionID, while the
 * no-argument one starts empty, so callers add every field with addParameter.
 */
package com.caltavex.hollytrtcsdk.net;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

/**
 * 请求参数类
 */
public class CommonAction{
    public final static String Command = "Command" ;
    public final static String Action = "Action" ;
    public final static String ActionID = "ActionID" ;
    private HashMap<String,Object> parameters ;

    public CommonAction(String action , String actionId){
        parameters = new HashMap<>() ;
        parameters.put(CommonAction.Command , "Action") ;
        parameters.put(CommonAction.Action , action) ;
        parameters.put(CommonAction.ActionID,actionId);
    }

    public CommonAction(String action){
        // A random non-negative suffix gives repeated requests for one action different IDs; for
        // example, action getRoomInfo and num 42 give ActionID getRoomInfo42.
        Random rnd = new Random();
        long num = rnd.nextLong() ;
        if(num < 0){
            num =- num ;
        }
        parameters = new HashMap<>() ;
        parameters.put(CommonAction.Command , "Action") ;
        parameters.put(CommonAction.Action , action) ;
        parameters.put(CommonAction.ActionID,action.trim()+num);

    }

    public CommonAction(){
        parameters = new HashMap<>();
    }

    /**
     * 添加参数
     * @param name 参数名
     * @param value 参数值
     */
    public void addParameter(String name,Object value){
        // An existing name is overwritten, including the preset entries.
        parameters.put(name, value);
    }


    /**
     * 根据参数名获取对应参数对象
     * @param name 参数名称
     */
    public Object getParameter(String name){
        if(parameters.containsKey(name)){
            return parameters.get(name);
        }
        return null ;
    }

    /**
     * 根据string参数名获取对应参数对象
     * @param name 参数名称
     * @return 如果不存在，返回空值，否则返回对应的内容
     */
    public String getStringParameter(String name){
        if(parameters.containsKey(name)){
            // The value stored under the name must be a String, or the cast throws; a missing name
            // yields the empty string.
            return (String) parameters.get(name);
        }
        return "" ;
    }

    /**
     * 获取参数集合
     * @return 返回参数集合
     */
    public HashMap<String,Object> getParameters(){
        // The live map is returned, so edits made through it change the JSON that is sent later.
        return parameters ;
    }

    /**
     * 转换为json
     */
    public String getJsonString(){
        JSONObject json = new JSONObject(parameters);
        return json.toString() ;
    }

    /**
     * 转换为字符串
     */
    public String getString(){
        return parameters.toString() ;
    }
}
