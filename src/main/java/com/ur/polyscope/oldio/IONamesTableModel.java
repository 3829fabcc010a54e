/*
 * Read-only four-column table model for the I/O names view. setPins rebuilds all rows. Pins are
 * grouped by their exact class in PinTypeComparator order, followed by Modbus signals grouped by
 * ModbusType in enum order. Each group is sorted by pin number, and every group after the first is
 * preceded by a separator row. Rows are kept in a row-to-pin map plus a separator set, and their
 * combined size is the row count. Every cell is shown as a string: enablement mark, short name,
 * display or default name, and action name.
 */
package com.ur.polyscope.oldio;

import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.GeneralPurposeBooleanRegister;
import com.ur.polyscope.pin.GeneralPurposeFloatRegister;
import com.ur.polyscope.pin.GeneralPurposeIntRegister;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.pin.PinAction;
import com.ur.polyscope.pin.StandardIOPin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.modbus.ModbusSignal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

public class IONamesTableModel extends AbstractTableModel {

    /**
     * Row indices that hold a separator rather than a pin. These rows have no entry in pinsMap, so
     * getValueAt and getPinAt return null for them.
     */
    private Set<Integer> separators = new HashSet<Integer>();
    private Map<Integer, Pin<?>> pinsMap = new HashMap<Integer, Pin<?>>();

    /**
     * Both structures are cleared before rebuilding, because addGroupToMap places new rows at
     * getRowCount(), which must start at zero.
     */
    public void setPins(Collection<Pin<?>> pins) {
        pinsMap.clear();
        separators.clear();
        addPinsToMap(pins);
        fireTableDataChanged();
    }

    @SuppressWarnings("unchecked")
    private void addPinsToMap(Collection<Pin<?>> pins) {
        Map<Class, List<Pin<?>>> pinGroups = new TreeMap<Class, List<Pin<?>>>(new PinTypeComparator());
        Map<ModbusType, List<Pin<?>>> modbusGroups = new EnumMap<ModbusType, List<Pin<?>>>(ModbusType.class);
        for (ModbusType type : ModbusType.values()) {
            modbusGroups.put(type, new ArrayList<>());
        }
        for (Pin<?> pin : pins) {
            Class pinClass = pin.getClass();
            // Every class gets a group, including Modbus signal classes. Those groups stay empty,
            // since the signals go to their ModbusType bucket instead, and addGroupToMap skips
            // empty groups.
            if (!pinGroups.containsKey(pinClass)) {
                pinGroups.put(pinClass, new ArrayList<>());
            }
            if (pin instanceof ModbusSignal) {
                modbusGroups.get(((ModbusSignal) pin).getModbusType()).add(pin);
            } else {
                pinGroups.get(pinClass).add(pin);
            }
        }
        for (List<Pin<?>> pinGroup : pinGroups.values()) {
            addGroupToMap(pinGroup);
        }
        for (List<Pin<?>> pinGroup : modbusGroups.values()) {
            addGroupToMap(pinGroup);
        }
    }

    private void addGroupToMap(List<Pin<?>> pins) {
        if (pins.isEmpty()) {
            return;
        }
        // Sorts the group list in place by ascending pin number.
        Collections.sort(pins, new Comparator<Pin<?>>() {
            @Override
            public int compare(Pin<?> o1, Pin<?> o2) {
                return Integer.valueOf(o1.getPin()).compareTo(o2.getPin());
            }

        });
        // Example: after three standard pins on rows 0-2, a group of two tool pins finds row 3,
        // marks it as a separator and fills rows 4-5, giving a row count of 6. The first group
        // gets no separator because the count is still zero.
        int row = getRowCount();
        if (row > 0) {
            separators.add(row);
            row++;
        }
        for (Pin<?> pin : pins) {
            pinsMap.put(row, pin);
            row++;
        }
    }

    public boolean hasSeparatorOnRow(int row) {
        return separators.contains(row);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public int getRowCount() {
        return separators.size() + pinsMap.size();
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Separator rows and columns beyond 3 leave the value null.
        Object value = null;
        if (pinsMap.containsKey(rowIndex)) {
            Pin<?> pin = pinsMap.get(rowIndex);
            switch (columnIndex) {
            case 0:
                value = pin instanceof ModifiablePin ? getEnablement((ModifiablePin) pin) : "";
                break;
            case 1:
                value = pin.getShortName();
                break;
            case 2:
                value = getPinName(pin);
                break;
            case 3:
                value = getActionName(pin);
                break;
            default:
                // Do nothing
            }
            return value;
        }
        return value;
    }

    protected String getPinName(Pin<?> pin) {
        return pin.useDisplayNameOverDefaultName() ? pin.getDisplayName() : pin.getName();
    }

    /**
     * Maps modification choice 1 to "-" and 2 to "%"; any other value gives an empty cell. Pins
     * that are not modifiable get "" in getValueAt instead.
     */
    private String getEnablement(ModifiablePin pin) {
        int modificationChoice = pin.getModificationChoice();
        switch (modificationChoice) {
            case 1:
                return "-";
            case 2:
                return "%";
            default:
                return "";
        }
    }

    public Pin getPinAt(int rowIndex) {
        Pin<?> result = null;
        if (pinsMap.containsKey(rowIndex)) {
            result = pinsMap.get(rowIndex);
        }
        return result;
    }

    /**
     * The tests run in order, so a safety-output configurable pin shows its function name even if
     * it would also match a later check. A pin that matches none of them shows an empty string.
     */
    private String getActionName(Pin<?> pin) {
        String result = "";
        if (IONamesTabHelperFunctions.isAssignedConfigurableIOPin(pin)) {
            result = ((ConfigurableIOPin)pin).getFunctionName();
        } else if (IONamesTabHelperFunctions.isInputActionPinWithAction(pin)) {
            PinAction action = ((InputActionPin)pin).getIOPinAction();
            result = action.getShortFunctionName();
        } else if (IONamesTabHelperFunctions.isOutputActionPinWithAction(pin)) {
            OutputPinAction action = ((OutputActionPin)pin).getOutputAction();
            result = action.getShortFunctionName();
        }
        return result;
    }

    /**
     * Orders the pin-class groups: the seven listed classes come first in fixed order, then any
     * other class sorted by name. Lookup uses the exact class, so a subclass of a listed class
     * counts as unknown and sorts after all listed ones.
     */
    private static class PinTypeComparator implements Comparator<Class>, Serializable{

        private Map<Class, Integer> pinClassSortOrder = new HashMap<Class, Integer>();

        PinTypeComparator() {
            pinClassSortOrder.put(StandardIOPin.class, 0);
            pinClassSortOrder.put(ToolIOPin.class, 1);
            pinClassSortOrder.put(ConfigurableIOPin.class, 2);
            pinClassSortOrder.put(AnalogIOPin.class, 3);
            pinClassSortOrder.put(GeneralPurposeBooleanRegister.class, 4);
            pinClassSortOrder.put(GeneralPurposeIntRegister.class, 5);
            pinClassSortOrder.put(GeneralPurposeFloatRegister.class, 6);

        }

        @Override public int compare(Class o1, Class o2) {
            int v1 = pinClassSortOrder.containsKey(o1) ? pinClassSortOrder.get(o1) : Integer.MAX_VALUE;
            int v2 = pinClassSortOrder.containsKey(o2) ? pinClassSortOrder.get(o2) : Integer.MAX_VALUE;
            // Subtraction cannot overflow, since values are 0 to 6 or MAX_VALUE. Two unknown
            // classes are told apart by name, so their pins stay in separate groups.
            return v1 != v2 ? v1 - v2 : o1.getName().compareTo(o2.getName());
        }
    }
}
