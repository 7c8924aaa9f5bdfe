/*
 * An immutable row: all four strings are set once in the constructor and there are no setters, so
 * changing a row means building a new instance.
 */
package com.syretro.student_service.bean;

/**
 * One job of the challenge list with its section header and the type its deletion is sent with.
 */
public class OrderChallengeBean {
    private String header;
    private String job;
    private String id;
    private String type;

    public OrderChallengeBean(String header, String job, String id, String type) {
        this.header = header;
        this.job = job;
        this.id = id;
        this.type = type;
    }

    public String getHeader() {
        return header;
    }

    public String getJob() {
        return job;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
