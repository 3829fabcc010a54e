// Stand-in of the host application: the host's texts; each method reads the text under its own name.
package com.ur.i18n;

public interface TextResource {
    String Action();

    String ActionInProgram();

    String Analog();

    String AnalogInputRangeRemovedTitle();

    String ControlledBy();

    String Current();

    String Digital();

    String Disabled();

    String Enabled();

    String Euromap67();

    String IOFilter();

    String Modbus();

    String Rename();

    String Robot();

    String Simulated();

    String User();

    String Voltage();

    String analogInput();

    String analogOutput();

    String clearName();

    String configurableInput();

    String configurableOutput();

    String digitalInput();

    String digitalOutput();

    String euromap67Tab();

    String inputNames();

    String ioToolInput();

    String ioToolOutput();

    String iofilterAll();

    String iofilterAnalog();

    String iofilterBoolean();

    String iofilterConfigurable();

    String iofilterDigital();

    String iofilterFloat();

    String iofilterInteger();

    String iofilterTool();

    String modbusClient();

    String newName();

    String operationalModeManualOnly();

    String outputNames();

    String selectIo();

    String signalOptions();

    String toUseInPrograms();

    String AnalogInputRangeNowMapsToOther(String device, int input);

    String AnalogInputRangeRemoved(String range, int input);
}
